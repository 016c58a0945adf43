package com.gs.gapp.converter.analytics;

import com.gs.gapp.metamodel.analytics.AbstractAnalyticsConverterOptions;
import com.gs.gapp.metamodel.basic.ModelElementCache;
import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.AbstractModelElementConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host framework: the base of the converters the host loads. It brings no element
 * converters of its own.
 */
public abstract class AbstractAnalyticsConverter extends AbstractConverter {

	public AbstractAnalyticsConverter(ModelElementCache modelElementCache) {
		super(modelElementCache);
	}

	@Override
	protected List<AbstractModelElementConverter<? extends Object, ? extends ModelElementI>> onGetAllModelElementConverters() {
		return new ArrayList<>();
	}

	public AbstractAnalyticsConverterOptions getConverterOptions() {
		return new AbstractAnalyticsConverterOptions(getOptions());
	}

}
