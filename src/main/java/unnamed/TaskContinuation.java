package unnamed;

/**
 * What runs after a background task of AsyncTaskUtil: gets the finished task, returns the next
 * result.
 */
public interface TaskContinuation<TResult, TContinuationResult> {

    TContinuationResult then(AsyncTaskUtil<TResult> task) throws Exception;
}
