package com.gs.vd.modeler.dsl.function;

/**
 * Stand-in for the modeler's beans: a link that an element can have to the listed element
 * definitions.
 */
public class LinkOptionDefinitionBean extends AbstractOptionDefinitionBean {

	private int maxLinkedElements;

	public int getMaxLinkedElements() {
		return maxLinkedElements;
	}

	public void setMaxLinkedElements(int maxLinkedElements) {
		this.maxLinkedElements = maxLinkedElements;
	}

}
