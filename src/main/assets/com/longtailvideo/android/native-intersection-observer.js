// Placeholder for the web player's native-intersection-observer.js, which is not rebuilt here.
