package com.gs.gapp.library.converter;

import com.gs.gapp.metamodel.java.JavaBaseClass;
import com.gs.gapp.metamodel.java.JavaField;
import com.gs.gapp.metamodel.java.JavaMethod;
import com.gs.gapp.metamodel.java.JavaMethodParameter;
import com.gs.gapp.metamodel.java.JavaTypeI;

import java.lang.reflect.Modifier;

import org.jenerateit.util.StringTools;

/**
 * Stand-in for the host framework: creates fields, methods and constructors and adds each to its
 * owner. Modifiers are those of java.lang.reflect.Modifier.
 */
public class JavaModelElementCreator {

	/**
	 * The type and name of a method parameter.
	 */
	public static class ParamInfo {

		private final JavaTypeI type;

		private final String name;

		public ParamInfo(JavaTypeI type, String name) {
			this.type = type;
			this.name = name;
		}

	}

	public JavaField createFinalPrivateField(JavaTypeI type, String name, JavaBaseClass owner) {
		return new JavaField(name, Modifier.PRIVATE | Modifier.FINAL, type, owner);
	}

	public JavaField createStaticPublicFinalField(JavaTypeI type, String name, JavaBaseClass owner) {
		return new JavaField(name, Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL, type, owner);
	}

	/**
	 * A public method get&lt;Field&gt; that returns the field.
	 */
	public JavaMethod createGetter(JavaField field) {
		JavaMethod getter = createMethod(field.getType(), "get" + StringTools.firstUpperCase(field.getName()),
				Modifier.PUBLIC, field.getOwner());
		getter.addToDefaultBody("return " + field.getName() + ";");
		return getter;
	}

	public JavaMethod createPublicMethod(JavaTypeI returnType, String name, JavaBaseClass owner, JavaTypeI... parameterTypes) {
		return createMethod(returnType, name, Modifier.PUBLIC, owner, parameterTypes);
	}

	public JavaMethod createStaticPublicMethod(JavaTypeI returnType, String name, JavaBaseClass owner, JavaTypeI... parameterTypes) {
		return createMethod(returnType, name, Modifier.PUBLIC | Modifier.STATIC, owner, parameterTypes);
	}

	public JavaMethod createStaticPublicMethod(JavaTypeI returnType, String name, JavaBaseClass owner, ParamInfo... params) {
		JavaMethod method = createMethod(returnType, name, Modifier.PUBLIC | Modifier.STATIC, owner);
		for (ParamInfo param : params) {
			method.getParameters().add(new JavaMethodParameter(param.name, param.type));
		}
		return method;
	}

	public JavaMethod createPrivateConstructor(JavaBaseClass owner, JavaTypeI... parameterTypes) {
		return createMethod(null, owner.getName(), Modifier.PRIVATE, owner, parameterTypes);
	}

	/**
	 * A private constructor that takes the fields as parameters, in the order given, and assigns
	 * them.
	 */
	public JavaMethod createPrivateConstructor(JavaBaseClass owner, JavaField... fields) {
		JavaMethod constructor = createMethod(null, owner.getName(), Modifier.PRIVATE, owner);
		for (JavaField field : fields) {
			constructor.getParameters().add(new JavaMethodParameter(field.getName(), field.getType()));
			constructor.addToDefaultBody("this." + field.getName() + " = " + field.getName() + ";");
		}
		return constructor;
	}

	public JavaMethod createProtectedConstructor(JavaBaseClass owner, JavaTypeI... parameterTypes) {
		return createMethod(null, owner.getName(), Modifier.PROTECTED, owner, parameterTypes);
	}

	public JavaTypeI getArrayType(JavaTypeI type) {
		return () -> type.getTypeAsString() + "[]";
	}

	private JavaMethod createMethod(JavaTypeI returnType, String name, int modifiers, JavaBaseClass owner, JavaTypeI... parameterTypes) {
		JavaMethod method = new JavaMethod(name, modifiers, owner);
		method.setReturnType(returnType);
		for (int i = 0; i < parameterTypes.length; i++) {
			method.getParameters().add(new JavaMethodParameter("arg" + i, parameterTypes[i]));
		}
		return method;
	}

}
