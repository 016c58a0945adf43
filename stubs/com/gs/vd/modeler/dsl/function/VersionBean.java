package com.gs.vd.modeler.dsl.function;

/**
 * Stand-in for the modeler's beans: the version of a DSL.
 */
public class VersionBean {

	private final int versionNumber;

	public VersionBean(int versionNumber) {
		this.versionNumber = versionNumber;
	}

	public int getVersionNumber() {
		return versionNumber;
	}

}
