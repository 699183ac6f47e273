/*
 * Declares string getters, a name lookup, a name and value call, an Object getter and an
 * InputStream getter that may throw EOF, missing file, interrupted or protocol exceptions.
 */
package oauth.signpost.a;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

public interface b_2 {

	String a();

	String a(String name);

	void a(String name, String value);

	String b();

	InputStream c()
            throws EOFException, FileNotFoundException, InterruptedIOException, ProtocolException;

	String d();

	Object e();
}
