/*
 * Holds the single, ordered list of table schemas that the database helper iterates to create and
 * upgrade tables. Registering through add ignores any schema whose table name is already listed,
 * so the first schema added for a name wins.
 */
package jp.co.valvilio.recipe.infrastructure.database;

import java.util.ArrayList;
import java.util.List;

public class RecipeCoreSchemaManager {

  private static RecipeCoreSchemaManager invoker;
  /**
   * Kept in step with tableList: entry i of each describes the same table.
   */
  private ArrayList<RecipeCoreSchema> commands = new ArrayList<>();
  private List<String> tableList = new ArrayList<>();

  private RecipeCoreSchemaManager() {
  }

  public static synchronized RecipeCoreSchemaManager getInstance() {

    if (invoker == null) {
      invoker = new RecipeCoreSchemaManager();
    }
    return invoker;
  }

  /**
   * Add new Table
   * @param schema RecipeCoreSchema
   */
  public void add(RecipeCoreSchema schema) {

    if (!isContainedTableName(schema.getTableName())) {
      commands.add(schema);
      tableList.add(schema.getTableName());
    }
  }

  /**
   * Get list table
   * @return list table
   */
  public List<RecipeCoreSchema> getList(){

    // Returns the live list itself, not a copy.
    return commands;
  }

  private boolean isContainedTableName(String name) {

    return tableList.contains(name);
  }

}
