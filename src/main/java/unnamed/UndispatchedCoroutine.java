/*
 * Resumes a continuation with its thread context applied. It keeps the context and the value that
 * context replaced in a ThreadLocal, so that afterResume can restore them once. The constructor
 * records that pair only when the continuation's interceptor is not a Dispatcher.
 */
package unnamed;

public final class UndispatchedCoroutine extends ErrorFilterBase {
   /**
    * Set once any thread saves state, which lets afterResume skip the ThreadLocal when nothing was
    * saved.
    */
   private volatile boolean threadLocalIsSet;
   public final ThreadLocal contextHolder = new ThreadLocal<>();

   public UndispatchedCoroutine(Continuation uCont, RequestValue context) {
      super(uCont, context.get(UndispatchedMarker.INSTANCE) == null ? context.plus(UndispatchedMarker.INSTANCE) : context);
      if (!(uCont.getContext().get(InterceptorKey.key) instanceof Dispatcher)) {
         Object oldValue = AppInitializer.updateThreadContext(context, null);
         AppInitializer.restoreThreadContext(context, oldValue);
         this.save(context, oldValue);
      }
   }

   public final void save(RequestValue context, Object oldValue) {
      this.threadLocalIsSet = true;
      this.contextHolder.set(new ThreadContextState(context, oldValue));
   }

   @Override
   public final void afterResume(Object state) {
      if (this.threadLocalIsSet) {
         ThreadContextState prevState = (ThreadContextState) this.contextHolder.get();
         if (prevState != null) {
            AppInitializer.restoreThreadContext((RequestValue) prevState.context, prevState.value);
         }
         // Clearing the holder here means the saved pair is restored at most once.
         this.contextHolder.remove();
      }

      Object result = PluginErrors.toState(state);
      Continuation uCont = this.continuation;
      RequestValue context = uCont.getContext();
      UndispatchedCoroutine undispatched = null;
      Object oldValue = AppInitializer.updateThreadContext(context, null);
      if (oldValue != AppInitializer.UNDISPATCHED_MARKER) {
         undispatched = ErrorHandler.startUndispatched(uCont, context, oldValue);
      }

      try {
         this.continuation.resumeWith(result);
      } finally {
         // The context is restored here unless the coroutine returned by startUndispatched answers
         // false from canResumeDirectly.
         if (undispatched == null || undispatched.canResumeDirectly()) {
            AppInitializer.restoreThreadContext(context, oldValue);
         }
      }
   }

   public final boolean canResumeDirectly() {
      // Returns false only when state was saved and has since been cleared; the holder is emptied
      // either way.
      boolean done = this.threadLocalIsSet && this.contextHolder.get() == null;
      this.contextHolder.remove();
      return !done;
   }
}
