package unnamed;

/**
 * Told by an {@link IdentifierObserver} that the identifiers of one source changed.
 */
public interface IdentifierClient {
    void onIdsChanged(int sourceId, String sourceTag);
}
