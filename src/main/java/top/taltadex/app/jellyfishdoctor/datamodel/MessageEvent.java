/*
 * Empty class: an instance carries nothing beyond its own type.
 */
package top.taltadex.app.jellyfishdoctor.datamodel;

public class MessageEvent {
}
