/*
 * Empty interface; implementing it requires no methods and carries no data.
 */
package com.calvofen.tomatotime.presenter;

public interface InviteCodeView {
}
