package alarm

/**
 * RxBus tag of the linked-devices list: its simple name reloads the list, with "_id" it drops one
 * device by id.
 */
class DeviceChangeEvent
