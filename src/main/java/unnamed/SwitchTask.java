/*
 * Packs many small deferred actions into one ObjectSupplier: the kind given at construction picks
 * a branch of run, and target is cast to the type that branch expects. Branches read state, create
 * objects, notify observers, send an intent or invalidate a node. Those with nothing to return
 * give Unit, and the default branch returns true. A target of the wrong type for its kind fails
 * with a ClassCastException when run is called.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

public final class SwitchTask implements ObjectSupplier
{
	public final Object target;
	public final int kind;
	
	public SwitchTask(int i, Object obj)
	{
		this.kind = i;
		this.target = obj;
	}
	
	@Override
	public Object run()
	{
		switch (this.kind)
		{
			case 0:
				ResourceUtils.invalidateDraw((DrawNode)this.target);
				return Unit.INSTANCE;
			case 1:
				return ((StateHolder)this.target).currentValue();
			// Kinds 2 and 19 return the target itself, only cast.
			case 2:
				return (Rect)this.target;
			case 3:
				return ((ValueSource)this.target).get();
			case 4:
			{
				Orientation ori = (Orientation)this.target;
				return new AnimatedOffset(ori, 0.0F);
			}
			case 5:
				((ClosableResource)this.target).close();
				return Unit.INSTANCE;
			case 6:
				return ContextUtils.fromContext(((CoroutineScope)this.target).getCoroutineContext());
			case 7:
			{
				// Gets the input method service from the context of the View held in the
				// LicenseStore's first field.
				Object service = ((View)((LicenseStore)this.target).first).getContext().getSystemService("input_method");
				InputMethodManager imm = (InputMethodManager)service;
				return imm;
			}
			case 8:
			{
				TextInputHost session = (TextInputHost)this.target;
				// Passing false for fullEditor creates a basic connection rather than a full
				// editor one.
				BaseInputConnection connection = new BaseInputConnection(session.view, false);
				return connection;
			}
			case 9:
				((ContentLauncher)this.target).launch("*/*");
				return Unit.INSTANCE;
			case 10: {
				// Maps progress 0..100 to a volume of 0.0..1.0, so 150 becomes 1.0 and 37 becomes
				// 0.37.
				int progress = ((IntState)this.target).getIntValue();
				int clampedProgress = MathUtils.clampInt(progress, 0, 100);
				float volume = clampedProgress / 100.0F;
				return volume;
			}
			case 11:
			{
				Object result = ((DeferredResult)this.target).getState();
				// Returns the result only once the state is no longer an IncompleteState; while it
				// is pending, null is returned.
				if (!(result instanceof IncompleteState))
				{
					ResultValue page = (ResultValue)result;
					return page;
				}
				return null;
			}
			case 12:
			{
				OrderSource order = (OrderSource)this.target;
				return new OrderView(order);
			}
			case 13:
			{
				float initEyeHeight = ((FractionSource)this.target).getFraction();
				float eyeHeight = PointerIds.lerp(24.0F, 16.0F, initEyeHeight);
				HeightValue eyeHeightSpacer = new HeightValue(eyeHeight);
				return eyeHeightSpacer;
			}
			case 14:
				return ((ApiClient)this.target).request();
			case 15:
			{
				// Clamps the supplied number to 0..1, so 1.7 becomes 1.0 and -0.2 becomes 0.0; NaN
				// fails both comparisons and passes through unchanged.
				float f = ((Number)((ObjectSupplier)this.target).run()).floatValue();
				float clampedF = (f < 0.0F) ? 0.0F : f;
				float result = (clampedF > 1.0F) ? 1.0F : clampedF;
				return result;
			}
			case 16:
			{
				SaveableHolder sub = (SaveableHolder)this.target;
				Saver display = sub.saver;
				Object v = sub.value;
				Object result;
				// Saving needs an initialized value; for null the error helper is called with a
				// message, and null is returned if that call comes back.
				if (v != null)
				{
					result = display.save(sub, v);
				} else {
					ColorTransform.throwIllegalArgumentMessage("Value should be initialized");
					result = null;
				}
				return result;
			}
			case 17:
			{
				LifecycleOwner entry = (LifecycleEntry)this.target;
				OwnerObserver obs = new OwnerObserver(0, entry);
				// Each run registers a new OwnerObserver on the entry's lifecycle.
				entry.getLifecycle().addObserver(obs);
				return Unit.INSTANCE;
			}
			case 18:
			{
				LocalReadingNode page = (LocalReadingNode)this.target;
				// Stores the current quadLocal value in source and keeps a separate mutable copy
				// in copy, or null when there is no value.
				QuadValues raw = (QuadValues)FlatMapping.currentValueOf(page, Locals.quadLocal);
				QuadValues ico = raw;
				page.source = ico;
				QuadValues decoded = page.source;
				MutableQuadValues icoBitmap = null;
				MutableQuadValues darkBitmap;
				if (decoded != null) {
					darkBitmap = new MutableQuadValues(decoded.first, decoded.second, decoded.third, decoded.fourth);
					icoBitmap = darkBitmap;
				}
				page.copy = icoBitmap;
				return Unit.INSTANCE;
			}
			case 19:
			{
				ViewParent parent = (ViewParent)this.target;
				return parent;
			}
			case 20:
			{
				SizedFactoryNode modifier = (SizedFactoryNode)this.target;
				ObservableState transformOrigin = modifier.sizeState;
				long id = ((Size)transformOrigin.getValue()).packedValue;
				// The factory is called only for a size that is neither the constant value nor
				// empty; otherwise the result is null.
				boolean hasRenderEffect = id != 9205357640488583168L && !Size.isEmpty(((Size)transformOrigin.getValue()).packedValue);
				if (hasRenderEffect)
				{
					return modifier.factory.create(((Size)transformOrigin.getValue()).packedValue);
				}
				return null;
			}
			case 21:
			{
				StateObserver cmp = (StateObserver)this.target;
				boolean changesApplied;
				// Repeats until drainChanges reports nothing more, so changes produced while
				// notifying are delivered in a later pass.
				do {
					Object lock = cmp.lock;
					synchronized (lock)
					{
						// A nested run during delivery skips notifying and only drains changes;
						// the flag is reset in finally even if a callback throws.
						if (!cmp.sendingNotifications)
						{
							cmp.sendingNotifications = true;
							try {
								ObjectVector remembers = cmp.scopeMaps;
								Object[] values = remembers.content;
								int len = remembers.size;
								for (int i = 0; i < len; i++)
								{
									ScopeMap scopeMap = (ScopeMap)values[i];
									ScatterStore invalidated = scopeMap.invalidated;
									ObjectCallback onChanged = scopeMap.onChanged;
									Object[] elements = invalidated.elements;
									long[] metadata = invalidated.metadata;
									int lastGroup = metadata.length - 2;
									if (lastGroup >= 0)
									{
										int group = 0;
										while (true)
										{
											long word = metadata[group];
											// groups whose eight slots are all free are skipped
											if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L)
											{
												// Before the last group, group - lastGroup is
												// negative, its complement is non-negative and the
												// shift gives 0, so 8 slots are read; on the last
												// group ~0 is -1, the shift gives 1, and only 7 are
												// read before the loop stops.
												int slots = 8 - (~(group - lastGroup) >>> 31);
												for (int slot = 0; slot < slots; slot++)
												{
													// a metadata byte below 0x80 marks a filled slot
													if ((word & 0xffL) < 128L)
													{
														onChanged.accept(elements[(group << 3) + slot]);
													}
													word >>= 8;
												}
												if (slots != 8)
												{
													break;
												}
											}
											if (group == lastGroup)
											{
												break;
											}
											group++;
										}
									}
									// Each map's invalidated set is emptied after its callbacks
									// have run.
									invalidated.clear();
								}
							} finally {
								cmp.sendingNotifications = false;
							}
						}
					}
					changesApplied = cmp.drainChanges();
				} while (changesApplied);
				return Unit.INSTANCE;
			}
			case 22:
			{
				RemoteAction action = (RemoteAction)this.target;
				PendingIntent intent = action.getActionIntent();
				// On SDK 34 and up the intent is sent with options from allowBackgroundStart, and
				// a cancelled intent is only logged; below that a cancellation is rethrown
				// unchecked.
				if (Build.VERSION.SDK_INT >= 34)
				{
					try {
						Bundle bundle = OptionsHelper.allowBackgroundStart(ActivityOptions.makeBasic()).toBundle();
						intent.send(bundle);
					} catch (PendingIntent.CanceledException exception) {
						Log.e("TextClassification", "error sending pendingIntent: " + intent + " error: " + exception);
					}
				} else {
					try {
						intent.send();
					} catch (PendingIntent.CanceledException exception) {
						throw SwitchTask.<RuntimeException>sneakyThrow(exception);
					}
				}
				return Unit.INSTANCE;
			}
			case 23:
			{
				AttachableNode disk = (AttachableNode)this.target;
				// A detached node gets Fallbacks.DETACHED instead of a lookup.
				return disk.isAttached ? ViewModelOwners.lookup(disk) : Fallbacks.DETACHED;
			}
			default:
			{
				ResettableNode store = (ResettableNode)this.target;
				// Clears the cached value, then invalidates layout, layer and draw for the node.
				store.cachedValue = null;
				ViewModelOwners.invalidateLayout(store);
				LayerUtils.invalidateLayer(store);
				ResourceUtils.invalidateDraw(store);
				return true;
			}
			
		}
	}
	
	// Rethrows a checked exception unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
