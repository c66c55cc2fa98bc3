/**
 * The progress bar that /html/portal/protected.jsp shows while it goes on to the login.
 *
 * Draws, where the page calls it, a bar of width by height pixels on backgroundColor, with a border
 * of borderWidth pixels in borderColor, in which blockCount blocks of blockColor move along, one
 * step every speed milliseconds. After count passes it evaluates action, when that is not empty.
 * An empty colour is left to the browser. Returns the bar.
 */
function createBar(width, height, backgroundColor, borderWidth, borderColor, blockColor, speed, blockCount, count, action) {
	var bar = document.createElement('div');

	bar.style.position = 'relative';
	bar.style.overflow = 'hidden';
	bar.style.width = width + 'px';
	bar.style.height = height + 'px';
	bar.style.border = borderWidth + 'px solid';

	if (backgroundColor) {
		bar.style.backgroundColor = backgroundColor;
	}

	if (borderColor) {
		bar.style.borderColor = borderColor;
	}

	// Each block is a square of the bar's height, a pixel apart from the next; a step moves the
	// blocks on by one block.

	var step = height + 1;

	var blocks = document.createElement('div');

	blocks.style.position = 'absolute';
	blocks.style.top = '0';

	for (var i = 0; i < blockCount; i++) {
		var block = document.createElement('div');

		block.style.position = 'absolute';
		block.style.left = (i * step) + 'px';
		block.style.width = height + 'px';
		block.style.height = height + 'px';

		if (blockColor) {
			block.style.backgroundColor = blockColor;
		}

		blocks.appendChild(block);
	}

	bar.appendChild(blocks);

	var script = document.currentScript;

	script.parentNode.insertBefore(bar, script.nextSibling);

	// A pass runs from the blocks entering at the left to their leaving at the right.

	var start = -blockCount * step;
	var left = start;
	var passes = 0;

	blocks.style.left = left + 'px';

	setInterval(
		function() {
			left += step;

			if (left >= width) {
				left = start;
				passes++;

				if ((passes == count) && action) {
					window.eval(action);
				}
			}

			blocks.style.left = left + 'px';
		},
		speed
	);

	return bar;
}
