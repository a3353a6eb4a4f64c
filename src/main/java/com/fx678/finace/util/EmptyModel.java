/*
 * Declares a public class with no fields, methods or declared constructor.
 */
package com.fx678.finace.util;

public class EmptyModel {
}
