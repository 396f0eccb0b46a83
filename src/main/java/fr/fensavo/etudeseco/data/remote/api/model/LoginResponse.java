package fr.fensavo.etudeseco.data.remote.api.model;

import lombok.Getter;

/**
 * Answer of the login call; getContent().getContent() is the user's token.
 */
@Getter
public class LoginResponse {
    private Token content;

    @Getter
    public static class Token {
        /**
         * Gson leaves this null when the answer has no inner content key.
         */
        private String content;
    }
}
