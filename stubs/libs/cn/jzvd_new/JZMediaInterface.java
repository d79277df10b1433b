// Replacement of the renamed JiaoZi fork's engine interface (cn.jzvd_new), written from this app's
// callers: an engine for the fork is an engine of cn.jzvd (see cn.jzvd.JZMediaInterface).
package cn.jzvd_new;

public abstract class JZMediaInterface extends cn.jzvd.JZMediaInterface {
}
