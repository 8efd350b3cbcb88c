// Shared script of the sized in-app cards (layout_small/medium/large.html): setUpCreative(json, allowClose, platform)
// draws the creative JSON (fb_push_card) and reports to the Android bridge.
function color(background) { return background && background.rgbaHex ? "#" + background.rgbaHex : ""; }
function fill(element, section) {
  if (!section) return;
  var content = section.content || {};
  element.textContent = content.text || "";
  if (content.color) element.style.color = "#" + content.color;
  if (content.size) element.style.fontSize = content.size + "px";
  if (content.font) element.style.fontFamily = content.font;
  element.style.backgroundColor = color(section.background);
  var url = section.background && section.background.url;
  var local = url ? Android.getImageUrl(url) : null;
  if (local) element.style.backgroundImage = "url('" + local + "')";
}
function setUpCreative(json, allowClose, platform) {
  var card = JSON.parse(json).fb_push_card || {};
  var alert = card.alert || {};
  document.getElementById("card").style.borderRadius = (card.cornerRadius || 0) + "px";
  var hero = document.getElementById("hero");
  fill(hero, card.hero);
  if (!hero.textContent) hero.textContent = alert.title || "";
  if (card.hero && card.hero.height) hero.style.minHeight = card.hero.height + "px";
  var body = document.getElementById("body");
  fill(body, card.body);
  if (!body.textContent) body.textContent = alert.body || "";
  var actions = (card.actions && card.actions.actions) || [];
  var row = document.getElementById("actions");
  actions.forEach(function (action, index) {
    var button = document.createElement("button");
    button.textContent = (action.content && action.content.text) || action.url || "OK";
    if (action.backgroundColor) button.style.backgroundColor = "#" + action.backgroundColor;
    button.onclick = function () { Android.onActionButtonClicked(index); };
    row.appendChild(button);
  });
  var close = document.getElementById("close");
  close.style.display = allowClose ? "block" : "none";
  close.onclick = function () { Android.onClose(); };
  Android.onSetupCreativeCompleted();
}
window.onload = function () { Android.onPageLoaded(); };
