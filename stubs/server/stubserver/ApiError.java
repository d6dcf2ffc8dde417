package stubserver;

/**
 * A refused request. It is sent with a non-2xx HTTP status and an ErrorResp body
 * {result_code, result_msg, error_message:{en, kr, zh}}: Retrofit turns the status into an
 * HttpException, and the app's ErrorUtils reads that body and its result_code / zh text.
 */
final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status, code;
    final String zh;

    ApiError(int status, int code, String en, String zh) {
        super(en);
        this.status = status;
        this.code = code;
        this.zh = zh;
    }

    static ApiError bad(String en, String zh) { return new ApiError(400, Codes.BAD_REQUEST, en, zh); }

    static ApiError of(int code, String en, String zh) { return new ApiError(400, code, en, zh); }

    static ApiError notFound(int code, String en, String zh) { return new ApiError(404, code, en, zh); }

    static ApiError forbidden(String en) { return new ApiError(403, Codes.FORBIDDEN, en, "没有权限：" + en); }

    static ApiError session() { return new ApiError(401, Codes.SESSION_INVALID, "Login information is invalid", "登录信息异常"); }
}
