package vd.predef.java.lang;

import com.gs.gapp.metamodel.java.JavaTypeI;

/**
 * Stand-in for the host framework's predefined Java type java.lang.Boolean.
 */
public class Boolean {

	public static JavaTypeI getPrimitiveType() {
		return () -> "boolean";
	}

}
