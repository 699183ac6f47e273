package jp.co.valvilio.recipe.domain.entity;

/**
 * Whether the service is under maintenance, and the message to show then.
 */
public class MaintenanceStatusInfo {
    public boolean isMaintenance;
    public String maintenanceMessage;
}
