package com.gs.vd.modeler.dsl.function;

import com.gs.vd.modeler.base.function.AbstractEntityBean;

/**
 * Stand-in for the modeler's beans: an element of a DSL, with its optional parent element.
 */
public class ElementDefinitionBean extends AbstractEntityBean {

	/**
	 * How an element passes its definitions on to elements that have it as parent.
	 */
	public enum InheritanceType {
		NONE,
		SINGLE,
		MULTIPLE;
	}

	/**
	 * The state of an element definition in the modeler.
	 */
	public enum Status {
		DRAFT,
		RELEASED,
		DEPRECATED;
	}

	private DslBean owningDsl;

	private ElementDefinitionBean parent;

	private InheritanceType inheritanceType = InheritanceType.NONE;

	private Status status = Status.DRAFT;

	public DslBean getOwningDsl() {
		return owningDsl;
	}

	public void setOwningDsl(DslBean owningDsl) {
		this.owningDsl = owningDsl;
	}

	public ElementDefinitionBean getParent() {
		return parent;
	}

	public void setParent(ElementDefinitionBean parent) {
		this.parent = parent;
	}

	public InheritanceType getInheritanceType() {
		return inheritanceType;
	}

	public void setInheritanceType(InheritanceType inheritanceType) {
		this.inheritanceType = inheritanceType;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

}
