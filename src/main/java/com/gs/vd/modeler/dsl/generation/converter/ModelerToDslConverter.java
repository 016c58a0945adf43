/*
 * Extends the analytics converter with six element converters that turn DSL beans, option
 * definitions, element definitions and properties into Java descriptor models, package structure
 * and a manifest. Each element converter gets this converter as its constructor argument and casts
 * it back to reach the helpers here. getIncomingDslBeans picks out the DSL beans given directly as
 * input, which the descriptor converter compares by identity to tell input beans from merely
 * referenced ones. getConverterOptions builds its options wrapper once, on first use.
 */
package com.gs.vd.modeler.dsl.generation.converter;

import com.gs.gapp.converter.analytics.AbstractAnalyticsConverter;
import com.gs.gapp.metamodel.basic.ModelElementCache;
import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractModelElementConverter;
import com.gs.vd.modeler.dsl.function.DslBean;
import com.gs.vd.modeler.dsl.generation.converter.elements.DslBeanToDslDescriptorConverter;
import com.gs.vd.modeler.dsl.generation.converter.elements.DslBeanToJavaPackageConverter;
import com.gs.vd.modeler.dsl.generation.converter.elements.ElementDefinitionBeanToElementDescriptorConverter;
import com.gs.vd.modeler.dsl.generation.converter.elements.ElementDefinitionBeanToUnrealElementDescriptorConverter;
import com.gs.vd.modeler.dsl.generation.converter.elements.OptionDefinitionBeanToOptionTypeConverter;
import com.gs.vd.modeler.dsl.generation.converter.elements.PropertiesToManifestConverter;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class ModelerToDslConverter extends AbstractAnalyticsConverter {

	private ModelerToDslConverterOptions converterOptions;

	public ModelerToDslConverter() {
		// Each instance gets a fresh cache, so converters created by the provider never share
		// cached elements.
		super(new ModelElementCache());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected List<AbstractModelElementConverter<? extends Object, ? extends ModelElementI>> onGetAllModelElementConverters() {
		// Starts from the superclass list so its converters stay registered; the six added here
		// come after them.
		List<AbstractModelElementConverter<? extends Object, ? extends ModelElementI>> result =
				super.onGetAllModelElementConverters();

		result.add(new DslBeanToJavaPackageConverter(this));
		result.add(new PropertiesToManifestConverter(this));
		result.add(new DslBeanToDslDescriptorConverter(this));
		result.add(new ElementDefinitionBeanToElementDescriptorConverter(this));
		result.add(new ElementDefinitionBeanToUnrealElementDescriptorConverter(this));
		result.add(new OptionDefinitionBeanToOptionTypeConverter(this));

		return result;
	}

	public Set<DslBean> getIncomingDslBeans() {
		// Keeps only DslBean instances, and the LinkedHashSet keeps the order of the incoming
		// elements while dropping equal duplicates.
		return getIncomingModelElements().stream()
				.filter(p -> DslBean.class.isInstance(p))
				.map(p -> DslBean.class.cast(p))
				.collect(Collectors.toCollection(LinkedHashSet::new));
	}

	@Override
	public ModelerToDslConverterOptions getConverterOptions() {
		// Created on the first call from the options known at that moment and returned unchanged
		// on later calls.
		if(converterOptions==null) {
			converterOptions = new ModelerToDslConverterOptions(this.getOptions());
		}
		return converterOptions;
	}

}
