package com.gs.vd.modeler.dsl.function;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the modeler's beans: an option of a DSL, bound to the listed element definitions or,
 * where there are none, to every element.
 */
public class OptionDefinitionBean extends AbstractOptionDefinitionBean {

	/**
	 * The kinds of value an option takes.
	 */
	public enum OptionTypeEnum {
		ENUMERATED,
		NUMBER,
		FLOATING_POINT_NUMBER,
		TEXT,
		MULTILINE_TEXT,
		BOOLEAN,
		FILE;
	}

	private OptionTypeEnum optionType;

	private final List<EnumerationEntryBean> enumerationEntries = new ArrayList<>();

	private final List<LinkOptionDefinitionBean> linkDefinitionsForOwnership = new ArrayList<>();

	private int maxNumberOptionValue;

	public OptionTypeEnum getOptionType() {
		return optionType;
	}

	public void setOptionType(OptionTypeEnum optionType) {
		this.optionType = optionType;
	}

	public List<EnumerationEntryBean> getEnumerationEntries() {
		return enumerationEntries;
	}

	public List<LinkOptionDefinitionBean> getLinkDefinitionsForOwnership() {
		return linkDefinitionsForOwnership;
	}

	public int getMaxNumberOptionValue() {
		return maxNumberOptionValue;
	}

	public void setMaxNumberOptionValue(int maxNumberOptionValue) {
		this.maxNumberOptionValue = maxNumberOptionValue;
	}

}
