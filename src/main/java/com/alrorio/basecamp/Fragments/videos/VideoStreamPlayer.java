/*
 * An empty class with no fields, constructors or methods.
 */
package com.alrorio.basecamp.Fragments.videos;

public class VideoStreamPlayer {}
