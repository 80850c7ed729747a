package com.ZensaRia.Bus;

/**
 * Toolbar scroll helper of the bus screens. The contact page only keeps a field of this type.
 */
public class ToolbarScrollHelper {
}
