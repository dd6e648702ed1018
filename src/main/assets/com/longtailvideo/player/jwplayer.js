// Placeholder for the web player, which renders the player and is not rebuilt here. It defines
// only what the Android side calls. It checks no license key, so every key reports the "invalid"
// edition and the player stops behind the license check.
var jwplayer = function (id) {
    return { id: id };
};
jwplayer.version = "0.0.0-placeholder";
jwplayer.utils = {
    key: function (key) {
        this.edition = function () { return "invalid"; };
        this.token = function () { return ""; };
        this.expiration = function () { return null; };
    }
};
