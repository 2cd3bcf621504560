/*
 * Empty abstract type that declares no fields or methods for its subclasses.
 */
package com.cyvitia.app.feature.setup;

public abstract class SetupStepBase {
	
}
