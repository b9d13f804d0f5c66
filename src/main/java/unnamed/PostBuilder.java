package unnamed;

/**
 * The POST builder that HttpMethod.newPostBuilder hands out; the same as RequestBuilder.
 */
public class PostBuilder extends RequestBuilder {
}
