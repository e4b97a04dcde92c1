/*
 * Process-wide event bus on a serialized PublishSubject, so posts from several threads reach
 * subscribers one at a time. Each post wraps its payload in an Event carrying a tag, a code or
 * both. Each toObservable filters the shared stream to events whose tag and code both equal its
 * own and whose payload is an instance of the requested class, then casts the payload. Subscribers
 * see only events posted after they subscribe.
 */
package com.android.module_core.util.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：事件按 tag（页面类名）和可选的 code 区分，订阅者只收到 tag、code 都相同且类型匹配的事件。
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Event> bus = PublishSubject.<Event>create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    private RxBus() {
    }

    private static final class Event {
        final String tag;
        final Integer code;
        final Object data;

        Event(String tag, Integer code, Object data) {
            this.tag = tag;
            this.code = code;
            this.data = data;
        }

        boolean matches(String tag, Integer code) {
            // A missing tag or code must also be missing on the other side. A post(tag, data)
            // event never reaches toObservable(tag, code, type), and the reverse holds too.
            return (this.tag == null ? tag == null : this.tag.equals(tag))
                    && (this.code == null ? code == null : this.code.equals(code));
        }
    }

    public void post(String tag, Object data) {
        bus.onNext(new Event(tag, null, data));
    }

    public void post(String tag, int code, Object data) {
        bus.onNext(new Event(tag, code, data));
    }

    public void post(int code, Object data) {
        bus.onNext(new Event(null, code, data));
    }

    public <T> Observable<T> toObservable(String tag, Class<T> type) {
        return select(tag, null, type);
    }

    public <T> Observable<T> toObservable(String tag, int code, Class<T> type) {
        return select(tag, code, type);
    }

    public <T> Observable<T> toObservable(int code, Class<T> type) {
        return select(null, code, type);
    }

    private <T> Observable<T> select(String tag, Integer code, Class<T> type) {
        return bus.filter(e -> e.matches(tag, code) && type.isInstance(e.data))
                .map(e -> type.cast(e.data));
    }
}
