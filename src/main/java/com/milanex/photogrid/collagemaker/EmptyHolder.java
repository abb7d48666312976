/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.milanex.photogrid.collagemaker;

class EmptyHolder {
}
