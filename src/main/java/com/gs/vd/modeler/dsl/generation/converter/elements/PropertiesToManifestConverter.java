/*
 * Builds the OSGi MANIFEST.MF model for the generated bundle from the model properties and the DSL
 * beans held by the ModelerToDslConverter. Bundle id and version come from the properties when
 * present, otherwise from the DSL bean if there is exactly one; in any other case an error is
 * recorded and a placeholder is used. The package of each DSL bean is exported at the bundle
 * version, and three modeler packages are imported.
 */
package com.gs.vd.modeler.dsl.generation.converter.elements;

import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.AbstractModelElementConverter;
import com.gs.gapp.metamodel.converter.ModelElementConverterBehavior;
import com.gs.gapp.metamodel.java.JavaPackage;
import com.gs.gapp.osgi.metamodel.ManifestFile;
import com.gs.vd.modeler.dsl.function.DslBean;
import com.gs.vd.modeler.dsl.generation.converter.ModelerToDslConverter;
import com.vd.jenerateit.modelaccess.modeler.PropertiesEnum;

import java.util.Properties;
import java.util.Set;

import org.osgi.framework.VersionRange;

public class PropertiesToManifestConverter<S extends Properties, T extends ManifestFile> extends
        AbstractModelElementConverter<S, T> {

    public PropertiesToManifestConverter(AbstractConverter modelConverter) {
        super(modelConverter, ModelElementConverterBehavior.DEFAULT);
    }

    @Override
    protected T onCreateModelElement(S properties, ModelElementI previousResultingModelElement) {
        return (T) new ManifestFile("MANIFEST.MF");
    }

    @Override
    protected void onConvert(S properties, T manifest) {
        
        // The cast requires the running model converter to be a ModelerToDslConverter.
        Set<DslBean> dslBeans = ((ModelerToDslConverter) getModelConverter()).getIncomingDslBeans();
        String bundleId;
        String version;
        
        if(properties.containsKey(PropertiesEnum.BUNDLE_ID.getKey())) {
            bundleId = properties.getProperty(PropertiesEnum.BUNDLE_ID.getKey());
        } else if(dslBeans.size() == 1) {
            JavaPackage pckg = convertWithOtherConverter(JavaPackage.class, dslBeans.iterator().next());
            bundleId = pckg.getQualifiedName(".");
        } else {
            addError("more than one dsl bean as input, use '" + PropertiesEnum.BUNDLE_ID.getKey() + "' in the model properties file to set the bundle id");
            bundleId = "UNKNOWN";
        }
        
        if(properties.containsKey(PropertiesEnum.VERSION.getKey())) {
            version = properties.getProperty(PropertiesEnum.VERSION.getKey());
        } else if(dslBeans.size() == 1) {
            // The DSL version number becomes the major part, e.g. 2 gives "2.0.0".
            version = dslBeans.iterator().next().getVersion().getVersionNumber() + ".0.0";
        } else {
            addError("more than one dsl bean as input, use '" + PropertiesEnum.VERSION.getKey() + "' in the model properties file to set the bundle version");
            version = "0.0.0";
        }
        
        manifest.setBundleVendor("Example Vendor");
        manifest.setRequiredExecutionEnvironment(ManifestFile.RequiredExecutionEnironment.J2SE_1_8);
        manifest.setLazyBundleActivationPolicy(true);
        manifest.setBundleName(bundleId);
        manifest.setBundleSymbolicName(bundleId);
        manifest.setBundleVersion(version);
        
        for(DslBean dslBean : dslBeans) {
            JavaPackage pckg = convertWithOtherConverter(JavaPackage.class, dslBean);
            // In OSGi a single version string parses as an open-ended range, so "2.0.0" means at
            // least 2.0.0.
            manifest.addExportedPackage(pckg, VersionRange.valueOf(version));
        }
        
        // The range [0.0.0,1.0.0) accepts any 0.x version of the imported packages.
        manifest.addImportedPackageAsString("com.gs.vd.modeler.dsl", VersionRange.valueOf("[0.0.0,1.0.0)"));
        manifest.addImportedPackageAsString("com.gs.vd.modeler.dsl.function", VersionRange.valueOf("[0.0.0,1.0.0)"));
        manifest.addImportedPackageAsString("com.gs.vd.modeler.function", VersionRange.valueOf("[0.0.0,1.0.0)"));
    }

    
}
