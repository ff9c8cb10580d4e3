/*
 * Declares an empty public class with no fields or methods.
 */
package com.ky.loanflower.tools;

public class aa {
}
