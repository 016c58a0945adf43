package com.gs.vd.modeler.dsl.function;

import com.gs.vd.modeler.base.function.AbstractEntityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the modeler's beans: a definition owned by a DSL that applies to the listed element
 * definitions.
 */
public abstract class AbstractOptionDefinitionBean extends AbstractEntityBean {

	private DslBean owningDsl;

	private final List<ElementDefinitionBean> elementDefinitions = new ArrayList<>();

	public DslBean getOwningDsl() {
		return owningDsl;
	}

	public void setOwningDsl(DslBean owningDsl) {
		this.owningDsl = owningDsl;
	}

	public List<ElementDefinitionBean> getElementDefinitions() {
		return elementDefinitions;
	}

}
