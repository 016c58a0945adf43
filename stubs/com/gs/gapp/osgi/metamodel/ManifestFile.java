package com.gs.gapp.osgi.metamodel;

import com.gs.gapp.metamodel.basic.ModelElement;
import com.gs.gapp.metamodel.java.JavaPackage;

import java.util.LinkedHashMap;
import java.util.Map;

import org.osgi.framework.VersionRange;

/**
 * Stand-in for the host framework: an OSGi bundle manifest with its headers and its exported and
 * imported packages, each with a version range.
 */
public class ManifestFile extends ModelElement {

	/**
	 * The execution environments a bundle can require.
	 */
	public enum RequiredExecutionEnironment {

		J2SE_1_8("JavaSE-1.8");

		private final String name;

		private RequiredExecutionEnironment(String name) {
			this.name = name;
		}

	}

	private final Map<String, String> headers = new LinkedHashMap<>();

	private final Map<String, VersionRange> exportedPackages = new LinkedHashMap<>();

	private final Map<String, VersionRange> importedPackages = new LinkedHashMap<>();

	public ManifestFile(String name) {
		super(name);
	}

	/**
	 * The headers that were set, by header name, in the order they were first set.
	 */
	public Map<String, String> getHeaders() {
		return headers;
	}

	public Map<String, VersionRange> getExportedPackages() {
		return exportedPackages;
	}

	public Map<String, VersionRange> getImportedPackages() {
		return importedPackages;
	}

	public void setBundleVendor(String bundleVendor) {
		headers.put("Bundle-Vendor", bundleVendor);
	}

	public void setRequiredExecutionEnvironment(RequiredExecutionEnironment environment) {
		headers.put("Bundle-RequiredExecutionEnvironment", environment.name);
	}

	public void setLazyBundleActivationPolicy(boolean lazy) {
		if (lazy) {
			headers.put("Bundle-ActivationPolicy", "lazy");
		} else {
			headers.remove("Bundle-ActivationPolicy");
		}
	}

	public void setBundleName(String bundleName) {
		headers.put("Bundle-Name", bundleName);
	}

	public void setBundleSymbolicName(String bundleSymbolicName) {
		headers.put("Bundle-SymbolicName", bundleSymbolicName);
	}

	public void setBundleVersion(String bundleVersion) {
		headers.put("Bundle-Version", bundleVersion);
	}

	public void addExportedPackage(JavaPackage javaPackage, VersionRange versionRange) {
		exportedPackages.put(javaPackage.getQualifiedName("."), versionRange);
	}

	public void addImportedPackage(JavaPackage javaPackage, VersionRange versionRange) {
		addImportedPackageAsString(javaPackage.getQualifiedName("."), versionRange);
	}

	public void addImportedPackageAsString(String packageName, VersionRange versionRange) {
		importedPackages.put(packageName, versionRange);
	}

}
