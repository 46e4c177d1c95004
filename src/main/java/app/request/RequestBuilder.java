package app.request;

/**
 * Builder typed by itself and by the resource type it transcodes into.
 *
 * @param <TranscodeType> the resource type produced by this builder
 */
public final class RequestBuilder<TranscodeType> extends com.bumptech.glide.request.BaseRequestOptions<
        RequestBuilder<TranscodeType>> {
}
