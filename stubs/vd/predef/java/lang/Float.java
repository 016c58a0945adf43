package vd.predef.java.lang;

import com.gs.gapp.metamodel.java.JavaTypeI;

/**
 * Stand-in for the host framework's predefined Java type java.lang.Float.
 */
public class Float {

	public static JavaTypeI getPrimitiveType() {
		return () -> "float";
	}

}
