/*
 * Field-less PlayNextState for the end state; instances compare by identity.
 */
package app.playnext;

public final class PlayNextEndState implements PlayNextState {
}
