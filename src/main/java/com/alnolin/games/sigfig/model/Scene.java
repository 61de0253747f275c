/*
 * Declares an empty model type with no fields or methods.
 */
package com.alnolin.games.sigfig.model;

public class Scene {
}
