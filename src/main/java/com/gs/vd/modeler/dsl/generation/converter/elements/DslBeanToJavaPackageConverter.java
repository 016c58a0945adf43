/*
 * Gives each DSL bean a Java package below com.gs.vd.modeler.dsl.descriptor, named after the
 * bean's code. The package is complete once created, so the convert step adds nothing. Other
 * converters get it through getJavaPackage in the base class.
 */
package com.gs.vd.modeler.dsl.generation.converter.elements;

import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.ModelElementConverterBehavior;
import com.gs.gapp.metamodel.java.JavaPackage;
import com.gs.vd.modeler.dsl.function.DslBean;

public class DslBeanToJavaPackageConverter<S extends DslBean, T extends JavaPackage> extends AbstractModelerToDslConverter<S, T> {

	private JavaPackage basePackage;

	{
		// The chain is built from the innermost name outward, and all packages this instance
		// creates share this one parent.
		basePackage =
				new JavaPackage("descriptor",
						new JavaPackage("dsl",
								new JavaPackage("modeler",
										new JavaPackage("vd",
												new JavaPackage("gs",
														new JavaPackage("com", null))))));
	}

	public DslBeanToJavaPackageConverter(AbstractConverter modelConverter) {
		super(modelConverter, ModelElementConverterBehavior.INDIRECT_CONVERSION_ONLY___CREATE_AND_CONVERT_IN_ONE_GO);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected T onCreateModelElement(S dslBean, ModelElementI previousResultingModelElement) {
		// the package is named after the DSL code (letters only, lower case)
		// and placed below the descriptor base package
		String name = dslBean.getCode().replaceAll("[^A-Za-z]", "").toLowerCase();
		// Only letters are kept, then lower-cased: code "Web-UI 2" gives package "webui", so codes
		// that differ only in digits or punctuation get the same package name.
		return (T) new JavaPackage(name, basePackage);
	}

	@Override
	protected void onConvert(S dslBean, T javaPackage) {

	}

}
