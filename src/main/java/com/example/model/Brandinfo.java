/*
 * Serializable type with no fields or methods beyond its serialization version.
 */
package com.example.model;

import java.io.Serializable;

public class Brandinfo implements Serializable{
	private static final long serialVersionUID = 9142163205151341063L;
}
