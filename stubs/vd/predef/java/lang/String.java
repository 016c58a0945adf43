package vd.predef.java.lang;

import com.gs.gapp.metamodel.java.JavaTypeI;

/**
 * Stand-in for the host framework's predefined Java type java.lang.String.
 */
public class String {

	public static JavaTypeI getType() {
		return () -> "String";
	}

}
