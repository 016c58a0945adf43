package com.gs.vd.modeler.dsl.function;

import com.gs.vd.modeler.base.function.AbstractEntityBean;

/**
 * Stand-in for the modeler's beans: an entry that an enumerated option can take.
 */
public class EnumerationEntryBean extends AbstractEntityBean {

}
