package unnamed;

/**
 * Damai show search, built by DefaultValueProvider case 4. No caller requests a route of it yet,
 * so it declares none (generation A searches damai through retrofit.DmShowService).
 */
public interface SearchApi {
}
