package com.gs.gapp.metamodel.java;

import com.gs.gapp.metamodel.basic.ModelElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host framework: a Java class, top-level in its package or nested in its owning
 * type, with its parent class, parent interfaces, inner classes, fields and methods.
 */
public class JavaBaseClass extends ModelElement implements JavaTypeI {

	private final int modifiers;

	private final JavaPackage javaPackage;

	private final JavaBaseClass owningJavaType;

	private JavaBaseClass parent;

	private final List<JavaTypeI> parentInterfaces = new ArrayList<>();

	private final List<JavaBaseClass> innerJavaClasses = new ArrayList<>();

	final List<JavaField> fields = new ArrayList<>();

	final List<JavaMethod> methods = new ArrayList<>();

	public JavaBaseClass(String name, int modifiers, JavaPackage javaPackage, JavaBaseClass owningJavaType) {
		super(name);
		this.modifiers = modifiers;
		this.javaPackage = javaPackage;
		this.owningJavaType = owningJavaType;
	}

	@Override
	public String getTypeAsString() {
		return getName();
	}

	/**
	 * The package's name, the names of the outer classes and this class's name, joined by dots.
	 */
	public String getQualifiedName() {
		return (owningJavaType == null ? javaPackage.getQualifiedName(".") : owningJavaType.getQualifiedName())
				+ "." + getName();
	}

	public int getModifiers() {
		return modifiers;
	}

	public JavaPackage getJavaPackage() {
		return javaPackage;
	}

	public JavaBaseClass getOwningJavaType() {
		return owningJavaType;
	}

	public JavaBaseClass getParent() {
		return parent;
	}

	public void setParent(JavaBaseClass parent) {
		this.parent = parent;
	}

	public List<JavaTypeI> getParentInterfaces() {
		return parentInterfaces;
	}

	public void addParentInterface(JavaTypeI parentInterface) {
		parentInterfaces.add(parentInterface);
	}

	public List<JavaBaseClass> getInnerJavaClasses() {
		return innerJavaClasses;
	}

	public void addInnerJavaClass(JavaBaseClass innerJavaClass) {
		innerJavaClasses.add(innerJavaClass);
	}

	public List<JavaField> getFields() {
		return fields;
	}

	public List<JavaMethod> getMethods() {
		return methods;
	}

}
