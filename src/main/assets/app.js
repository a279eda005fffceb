// The page side of the app bridge, injected when the page calls PelvaLin.injectingJS().
// A page sends a message with VVJSBridge.send({code: ...}, callback); the app answers through
// VVJSBridge.handleMessageFromApp(json) with the message's messageId, or calls a registered handler by name.
(function () {
    if (window.VVJSBridge) return;
    var callbacks = {}, handlers = {}, next = 1;
    window.VVJSBridge = {
        send: function (data, callback) {
            if (callback) {
                data.messageId = 'cb_' + (next++);
                callbacks[data.messageId] = callback;
            }
            PelvaLin.receiveJsMessage(JSON.stringify({data: data}));
        },
        registerHandler: function (name, handler) {
            handlers[name] = handler;
        },
        handleMessageFromApp: function (json) {
            var message = JSON.parse(json);
            var target = message.messageId ? callbacks[message.messageId] : handlers[message.handlerName];
            delete callbacks[message.messageId];
            if (target) target(message.data);
        }
    };
})();
