package vd.predef.java.util;

import com.gs.gapp.metamodel.java.JavaTypeI;

/**
 * Stand-in for the host framework's predefined Java type java.util.Collection.
 */
public class Collection {

	public static JavaTypeI getParameterizedType(JavaTypeI elementType) {
		return () -> "Collection<" + elementType.getTypeAsString() + ">";
	}

}
