/*
 * Keeps five untyped slots whose meaning is fixed by the constructor used, so one class serves as
 * a restricted dependency view, a Factory, an HTTP request builder and an event transport. In mode
 * 5 lookups are checked against allow-lists built from a component's declared dependencies, then
 * forwarded to a parent container. get() builds an EventScheduler, SessionCoordinator or
 * SessionEventPublisher from stored providers. setMethod and setEntryHeader edit the method, body
 * and headers set up by the mode 4 constructor. writeRequest encodes an event and queues it on a
 * scheduler's executor. Each method casts the slots back to the types it expects.
 */
package unnamed;

import android.util.Log;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * One class serving several roles, chosen by mode. Each constructor fixes mode and gives the
 * Object fields a different meaning. Only the methods written for that mode may be called.
 */
public final class ScopedDependencies implements ValueSource, Factory, DependencyContainer
{
    /**
     * Only get() switches on it; the other methods rely on the constructor having filled the slots
     * they cast.
     */
    public final int mode;
    /**
     * Mode 5: the parent DependencyContainer; mode 4: request tags; mode 0: the SchedulerHandle;
     * writeRequest: the TransportRuntime. It is not final, and other classes assign it.
     */
    public Object parent;

    /**
     * Mode 5: keys allowed through getProvider; mode 4: the HTTP method, "GET" until setMethod
     * replaces it; writeRequest: the transport name.
     */
    public Object method;

    /**
     * Mode 5: keys allowed through getDeferred; mode 4: the HeadersBuilder edited by
     * setEntryHeader; writeRequest: the Encoding.
     */
    public Object deferreds;
    /**
     * Mode 5: keys allowed through get; modes 0 and 3: the first provider; writeRequest: the base
     * PriorityContext.
     */
    public Object dependencies;
    /**
     * Mode 5: keys allowed through getSet; mode 4: the request body set by setMethod;
     * writeRequest: the Transformer.
     */
    public Object payload;
    /** Mode 5: the event types the component publishes. */
    public Object events;
    /**
     * Mode 6: the default branch of get() reads the AppInstance straight out of payloadBox and
     * calls the other four providers.
     */
    public ScopedDependencies(ValueBox payloadBox, ValueBox dependencyBox, LazyInstanceProvider methodProvider, LazyInstanceProvider parentProvider, ValueBox deferredBox)
    {
        this.mode = 6;
        this.payload = payloadBox;
        this.dependencies = dependencyBox;
        this.method = methodProvider;
        this.parent = parentProvider;
        this.deferreds = deferredBox;
    }
    /**
     * Mode 0: get() calls all five providers and passes their results to a new EventScheduler.
     */
    public ScopedDependencies(InstanceProvider executorProvider, InstanceProvider registryProvider, SchedulerHandle schedulerHandle, InstanceProvider storeProvider, InstanceProvider guardProvider)
    {
        this.mode = 0;
        this.dependencies = executorProvider;
        this.method = registryProvider;
        this.parent = schedulerHandle;
        this.deferreds = storeProvider;
        this.payload = guardProvider;
    }
    /**
     * Mode 4 without the defaults that ScopedDependencies(4) sets: parent, method and deferreds
     * stay null.
     */
    public ScopedDependencies(boolean flag)
    {
        this.mode = 4;
    }
    /**
     * Arguments go, in order, to dependencies, method, deferreds, payload and parent. Mode 3's
     * get() reads them back as time, app, settings, datastore and generator providers.
     */
    public ScopedDependencies(Object first, Object second, Object third, Object fourth, Object fifth, int mode)
    {
        this.mode = mode;
        this.dependencies = first;
        this.method = second;
        this.deferreds = third;
        this.payload = fourth;
        this.parent = fifth;
    }
    /**
     * Only mode 4 gets defaults: empty tags, method GET and a new HeadersBuilder; any other mode
     * leaves every slot null.
     */
    public ScopedDependencies(int mode)
    {
        this.mode = mode;
        switch (mode) {
            case 4:
                this.parent = RequestTags.EMPTY;
                this.method = "GET";
                this.deferreds = new HeadersBuilder(0);
                break;
            default:
                break;
        }
    }
    /**
     * Mode 1 keeps the source in dependencies, with empty defaults in payload and parent;
     * getClass() only null-checks source.
     */
    public ScopedDependencies(DescriptorSource source)
    {
        this.mode = 1;
        source.getClass();
        this.dependencies = source;
        this.payload = NoItems.EMPTY;
        this.parent = NoEntries.EMPTY;
    }
    /**
     * Mode 5 limits the parent container to what the component declared; parent is stored as given
     * and each allowed lookup is forwarded to it.
     */
    public ScopedDependencies(final ComponentSpec component, final DependencyContainer parent) {
        this.mode = 5;
        final Set<DependencyKey> direct = new HashSet<DependencyKey>();
        final Set<DependencyKey> providers = new HashSet<DependencyKey>();
        final Set<DependencyKey> deferred = new HashSet<DependencyKey>();
        final Set<DependencyKey> sets = new HashSet<DependencyKey>();
        final Set<DependencyKey> setProviders = new HashSet<DependencyKey>();
        final Set<Dependency> declared = component.dependencies;
        final Set events = component.publishedEvents;
        // Sorting rule: injection 0 goes to direct, or to sets for kind 2; injection 2 goes to
        // deferred whatever the kind; any other injection goes to providers, or to setProviders
        // for kind 2. For example, injection 1 with kind 0 allows only getProvider.
        for (final Dependency dependency : declared) {
            final boolean isDirect = dependency.injection == 0;
            final DependencyKey key = dependency.key;
            final int kind = dependency.kind;
            if (isDirect) {
                if (kind == 2) {
                    sets.add(key);
                }
                else {
                    direct.add(key);
                }
            }
            else if (dependency.injection == 2) {
                deferred.add(key);
            }
            else if (kind == 2) {
                setProviders.add(key);
            }
            else {
                providers.add(key);
            }
        }
        // A component that publishes any event may also get EventPublisher directly, which
        // get(Class) then wraps.
        if (!events.isEmpty()) {
            direct.add(DependencyKey.of(EventPublisher.class));
        }
        // Stored as unmodifiable views, so code reading these fields cannot add keys to the
        // allow-lists.
        this.dependencies = Collections.unmodifiableSet((Set<?>)direct);
        this.method = Collections.unmodifiableSet(providers);
        this.deferreds = Collections.unmodifiableSet((Set<? extends DependencyKey>)deferred);
        this.payload = Collections.unmodifiableSet((Set<? extends DependencyKey>)sets);
        Collections.unmodifiableSet((Set<? extends DependencyKey>)setProviders);
        this.events = events;
        this.parent = parent;
    }
    


    /**
     * Allowed only when clazz's key is in the direct set; anything else goes to Checks.fail, and
     * null is returned if that call returns.
     */
    @Override
    public final Object get(final Class clazz) {
        if (((Set)this.dependencies).contains(DependencyKey.of(clazz))) {
            final Object dependency = ((DependencyContainer)this.parent).get(clazz);
            if (!clazz.equals(EventPublisher.class)) {
                return dependency;
            }
            final EventPublisher publisher = (EventPublisher)dependency;
            // EventPublisher requests get a new RestrictedPublisher on every call. It hands the
            // component's declared events on to the parent's publisher.
            return new RestrictedPublisher((Set) this.events, publisher);
        }
        Checks.fail(clazz, "Attempting to request an undeclared dependency ", ".");
        return null;
    }

    /**
     * Checked against payload, the kind-2 direct keys, not against dependencies, so a Set request
     * needs a kind-2 declaration.
     */
    @Override
    public final Set getSet(final DependencyKey key) {
        if (((Set)this.payload).contains(key)) {
            return (Set)((DependencyContainer)this.parent).getSet(key);
        }
        Checks.fail(key, "Attempting to request an undeclared dependency Set<", ">.");
        return null;
    }

    /**
     * Converts the class to a key and uses the key overload, so both overloads check the same
     * allow-list.
     */
    @Override
    public final ValueProvider getProvider(final Class clazz) {
        return (ValueProvider)this.getProvider(DependencyKey.of(clazz));
    }

    @Override
    public final DeferredValue getDeferred(final DependencyKey key) {
        if (((Set)this.deferreds).contains(key)) {
            return (DeferredValue)((DependencyContainer)this.parent).getDeferred(key);
        }
        Checks.fail(key, "Attempting to request an undeclared dependency Deferred<", ">.");
        return null;
    }

    @Override
    public final ValueProvider getProvider(final DependencyKey key) {
        if (((Set)this.method).contains(key)) {
            return (ValueProvider)((DependencyContainer)this.parent).getProvider(key);
        }
        Checks.fail(key, "Attempting to request an undeclared dependency Provider<", ">.");
        return null;
    }

    /**
     * Unlike get(Class), a key request for EventPublisher returns the parent's publisher without
     * the RestrictedPublisher wrapper.
     */
    @Override
    public final Object get(final DependencyKey key) {
        if (((Set)this.dependencies).contains(key)) {
            return ((DependencyContainer)this.parent).get(key);
        }
        Checks.fail(key, "Attempting to request an undeclared dependency ", ".");
        return null;
    }

    public final DeferredValue getDeferred(final Class clazz) {
        return (DeferredValue)this.getDeferred(DependencyKey.of(clazz));
    }

    /**
     * Modes 0 and 3 have their own branches; every other mode, including 6, takes the default
     * branch. Each call invokes the providers again and constructs a new object.
     */
    @Override
    public Object get() {
        switch (this.mode) {
            case 0: {
                final InstanceProvider executorProvider = (InstanceProvider)this.dependencies;
                final InstanceProvider registryProvider = (InstanceProvider)this.method;
                final SchedulerHandle schedulerHandle = (SchedulerHandle)this.parent;
                final InstanceProvider storeProvider = (InstanceProvider)this.deferreds;
                final InstanceProvider guardProvider = (InstanceProvider)this.payload;
                return new EventScheduler((Executor)executorProvider.get(), (BackendRegistry) registryProvider.get(), (SchedulerHandle) schedulerHandle.get(), (EventStore) storeProvider.get(), (SyncGuard) guardProvider.get());
            }
            case 3: {
                final InstanceProvider timeProvider = (InstanceProvider)this.dependencies;
                final InstanceProvider appProvider = (InstanceProvider)this.method;
                final InstanceProvider settingsProvider = (InstanceProvider)this.deferreds;
                final InstanceProvider datastoreProvider = (InstanceProvider)this.payload;
                final LazyInstanceProvider generatorProvider = (LazyInstanceProvider)this.parent;
                return new SessionCoordinator((TimeSource) timeProvider.get(), (AppHandle) appProvider.get(), (SessionSettings) settingsProvider.get(), (SessionDatastore) datastoreProvider.get(), (SessionGenerator) generatorProvider.get());
            }
            default: {
                final AppInstance app = (AppInstance)((ValueBox)this.payload).value;
                final InstanceProvider appProvider = (InstanceProvider)this.dependencies;
                final InstanceProvider repositoryProvider = (InstanceProvider)this.method;
                final LazyInstanceProvider adapterProvider = (LazyInstanceProvider)this.parent;
                final InstanceProvider dispatcherProvider = (InstanceProvider)this.deferreds;
                return new SessionEventPublisher(app, (AppHandle) appProvider.get(), (SessionRepository) repositoryProvider.get(), (ProviderAdapter) adapterProvider.get(), (DispatcherHolder) dispatcherProvider.get());
            }
        }
    }

    /**
     * Name and value are validated first, then removeAll(name) runs before the add, so setting the
     * same name twice keeps only the second value instead of appending.
     */
    public final void setEntryHeader(final String name, final String value) {
        value.getClass();
        final HeadersBuilder headers = (HeadersBuilder)this.deferreds;
        headers.getClass();
        CommonUtils.checkHeaderName(name);
        CommonUtils.checkHeaderValue(value, name);
        headers.removeAll(name);
        CommonUtils.addHeader(headers, name, value);
    }

    /**
     * An empty method is refused. A body is accepted only if HttpMethods.permitsRequestBody allows
     * the method. A null body is refused for POST, PUT, PATCH, PROPPATCH, QUERY and REPORT. For
     * example, setMethod("GET", null) passes and sets payload to null.
     */
    public final void setMethod(final String method, final RequestPayload body) {
        method.getClass();
        if (method.length() <= 0) {
            Transformer.requireFailed("method.isEmpty() == true");
            return;
        }
        if (body != null) {
            if (!HttpMethods.permitsRequestBody(method)) {
                Transformer.invalidArgument(Strings.concat("method ", method, " must not have a request body."));
                return;
            }
        }
        else if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("QUERY") || method.equals("REPORT")) {
            Transformer.invalidArgument(Strings.concat("method ", method, " must have a request body."));
            return;
        }
        // Both fields are assigned only after every check passed, so a refused call that returns
        // leaves the earlier method and body in place.
        this.method = method;
        this.payload = body;
    }

    /**
     * Builds one event with both clock readings, the transport name and the payload as UTF-8 JSON
     * bytes, then queues a SessionDataWriter on the scheduler's executor; callback is passed to
     * that writer.
     */
    public final void writeRequest(final TransportEvent event, final ResultCallback callback) {
        final TransportRuntime runtime = (TransportRuntime)this.parent;
        final TransportContext context = (PriorityContext)this.dependencies;
        final String transportName = (String)this.method;
        final Transformer transformer = (Transformer)this.payload;
        // Without a transformer the problem is reported and nothing is built or queued.
        if (transformer == null) {
            ErrorLog.reportNull("Null transformer");
            return;
        }
        final Encoding encoding = (Encoding)this.deferreds;
        final EventScheduler scheduler = runtime.scheduler;
        // The event's own priority is applied to the stored context for this write.
        final PriorityContext priorityContext = context.withPriority(event.priority);
        final EventBuilder builder = new EventBuilder();
        builder.metadata = new HashMap<String, String>();
        builder.eventMillis = runtime.eventClock.now();
        builder.uptimeMillis = runtime.uptimeClock.now();
        builder.transportName = transportName;
        final int kind = transformer.kind;
        byte[] bytes;
        // Kind 22 takes the ReportPayload path; any other kind casts the payload to SessionEvent,
        // and its debug log always names SESSION_START.
        if (kind != 22) {
            final SessionEvent sessionEvent = (SessionEvent)event.payload;
            final String json = SessionEvents.encoder.encode(sessionEvent);
            json.getClass();
            Log.d("FirebaseSessions", "Session Event Type: SESSION_START");
            final Charset charset = TextCharsets.UTF_8;
            bytes = json.getBytes(charset);
            bytes.getClass();
        }
        else {
            final ReportPayload report = (ReportPayload)event.payload;
            final EventEncoding companion = EventEncoding.companion;
            companion.getClass();
            bytes = JsonEncoders.encoder.encode(report).getBytes(Charset.forName("UTF-8"));
        }
        builder.encodedPayload = new EncodedPayload(encoding, bytes);
        builder.code = null;
        final BuiltEvent built = builder.build();
        scheduler.executor.execute(new SessionDataWriter(scheduler, priorityContext, callback, built, 0));
    }

    /**
     * Same allow-list check as getSet, keyed by class.
     */
    public final Set getDependencySetByClass(final Class clazz) {
        return getSet(DependencyKey.of(clazz));
    }
}
