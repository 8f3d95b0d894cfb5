/*
 * Stand-in for the LevelPlay ad SDK's configuration, handed over on init success. The placeholder
 * network has nothing to configure.
 */
package com.unity3d.mediation;

public class LevelPlayConfiguration {
}
