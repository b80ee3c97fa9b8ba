/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package com.zalsania.file.uploader.base;

public class BaseClass {
}
