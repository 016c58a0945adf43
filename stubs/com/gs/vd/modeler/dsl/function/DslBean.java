package com.gs.vd.modeler.dsl.function;

import com.gs.vd.modeler.base.function.AbstractEntityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the modeler's beans: a DSL with its version and its element, link and option
 * definitions.
 */
public class DslBean extends AbstractEntityBean {

	private VersionBean version;

	private final List<ElementDefinitionBean> elementDefinitions = new ArrayList<>();

	private final List<LinkOptionDefinitionBean> linkDefinitions = new ArrayList<>();

	private final List<OptionDefinitionBean> optionDefinitions = new ArrayList<>();

	public VersionBean getVersion() {
		return version;
	}

	public void setVersion(VersionBean version) {
		this.version = version;
	}

	public List<ElementDefinitionBean> getElementDefinitions() {
		return elementDefinitions;
	}

	public List<LinkOptionDefinitionBean> getLinkDefinitions() {
		return linkDefinitions;
	}

	public List<OptionDefinitionBean> getOptionDefinitions() {
		return optionDefinitions;
	}

}
