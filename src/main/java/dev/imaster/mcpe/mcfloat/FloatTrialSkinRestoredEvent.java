/*
 * Carries no data; an instance is only a signal identified by its type.
 */
package dev.imaster.mcpe.mcfloat;

public class FloatTrialSkinRestoredEvent {
}
