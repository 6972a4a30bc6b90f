/*
 * Generic one-method callback receiving an argument of type T.
 */
package top.taltadex.app.jellyfishdoctor.callback;

/**
 * 全局的事件回调
 */
public interface IGlobalCallback<T> {
    void executeCallback(T args);
}
