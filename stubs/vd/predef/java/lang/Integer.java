package vd.predef.java.lang;

import com.gs.gapp.metamodel.java.JavaTypeI;

/**
 * Stand-in for the host framework's predefined Java type java.lang.Integer.
 */
public class Integer {

	public static JavaTypeI getPrimitiveType() {
		return () -> "int";
	}

}
